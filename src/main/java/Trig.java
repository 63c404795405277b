/**
 * Provides integer trigonometry in whole degrees using lookup tables in which 1024 stands for 1.0.
 * The static block fills the sine table for 0 to 90 degrees. initTables must run before cos or
 * atan2, because it builds the cosine table by reading the sine table backwards and the tangent
 * table from their ratio. sin and cos fold a normalized angle into the first quadrant and set the
 * sign. atan2 searches the tangent table for the first angle whose tangent reaches |y/x|, then
 * places that angle in the quadrant given by the signs.
 */
public final class Trig {

    /**
     * Entry d holds the sine of d degrees times 1024; for example, sinTable[30] = 512.
     */
    private static short[] sinTable = new short[91];
    private static short[] cosTable;
    private static int[] tanTable;

    static {
        sinTable[0] = 0;
        sinTable[30] = 512;
        sinTable[45] = 724;
        sinTable[60] = 887;
        sinTable[70] = 962;
        sinTable[75] = 989;
        sinTable[85] = 1020;
        sinTable[90] = 1024;
        sinTable[5] = 89;
        sinTable[10] = 178;
        sinTable[15] = 265;
        sinTable[20] = 350;
        sinTable[25] = 433;
        sinTable[35] = 587;
        sinTable[40] = 658;
        sinTable[50] = 784;
        sinTable[55] = 839;
        sinTable[65] = 928;
        sinTable[80] = 1008;
        sinTable[1] = 18;
        sinTable[2] = 36;
        sinTable[3] = 54;
        sinTable[4] = 71;
        sinTable[6] = 107;
        sinTable[7] = 125;
        sinTable[8] = 143;
        sinTable[9] = 160;
        sinTable[11] = 195;
        sinTable[12] = 213;
        sinTable[13] = 230;
        sinTable[14] = 248;
        sinTable[16] = 282;
        sinTable[17] = 299;
        sinTable[18] = 316;
        sinTable[19] = 333;
        sinTable[21] = 367;
        sinTable[22] = 384;
        sinTable[23] = 400;
        sinTable[24] = 416;
        sinTable[26] = 449;
        sinTable[27] = 465;
        sinTable[28] = 481;
        sinTable[29] = 496;
        sinTable[31] = 527;
        sinTable[32] = 543;
        sinTable[33] = 558;
        sinTable[34] = 573;
        sinTable[36] = 602;
        sinTable[37] = 616;
        sinTable[38] = 630;
        sinTable[39] = 644;
        sinTable[41] = 672;
        sinTable[42] = 685;
        sinTable[43] = 698;
        sinTable[44] = 711;
        sinTable[46] = 737;
        sinTable[47] = 749;
        sinTable[48] = 761;
        sinTable[49] = 773;
        sinTable[51] = 796;
        sinTable[52] = 807;
        sinTable[53] = 818;
        sinTable[54] = 828;
        sinTable[56] = 849;
        sinTable[57] = 859;
        sinTable[58] = 868;
        sinTable[59] = 878;
        sinTable[61] = 896;
        sinTable[62] = 904;
        sinTable[63] = 912;
        sinTable[64] = 920;
        sinTable[66] = 935;
        sinTable[67] = 943;
        sinTable[68] = 949;
        sinTable[69] = 956;
        sinTable[71] = 968;
        sinTable[72] = 974;
        sinTable[73] = 979;
        sinTable[74] = 984;
        sinTable[76] = 994;
        sinTable[77] = 998;
        sinTable[78] = 1002;
        sinTable[79] = 1005;
        sinTable[81] = 1011;
        sinTable[82] = 1014;
        sinTable[83] = 1016;
        sinTable[84] = 1018;
        sinTable[86] = 1022;
        sinTable[87] = 1023;
        sinTable[88] = 1023;
        sinTable[89] = 1024;
        sinTable[90] = 1024;
    }

    // Builds the 91-entry cosine table from the sine values (phase shift)
    // and a tangent table for atan2 calculations (ratio of sin/cos in fixed-point)
    public static void initTables() {
        cosTable = new short[91];
        tanTable = new int[91];
        for (int i = 0; i <= 90; i++) {
            cosTable[i] = sinTable[90 - i];
            if (cosTable[i] == 0) {
                // Only index 90 has a zero cosine, since cosTable[90] = sinTable[0]; MAX_VALUE
                // makes it the last entry that any tangent can reach.
                tanTable[i] = Integer.MAX_VALUE;
            } else {
                // Shifting by 10 keeps the 1024 scale; at 45 degrees, (724 << 10) / 724 = 1024.
                tanTable[i] = (sinTable[i] << 10) / cosTable[i];
            }
        }
    }

    // Maps 360 degrees to 4 quadrants and returns sine value with appropriate sign
    public static final int sin(int deg) {
        int d = normalizeAngle(deg);
        // d must lie in 0 to 359, so deg must be in -360 to 719; sin(210) takes the third branch
        // and returns -sinTable[30] = -512.
        if (d >= 0 && d < 90) return sinTable[d];
        else if (d >= 90 && d < 180) return sinTable[180 - d];
        else if (d >= 180 && d < 270) return -sinTable[d - 180];
        else return -sinTable[360 - d];
    }

    // Maps 360 degrees to 4 quadrants and returns cosine value with appropriate sign
    public static final int cos(int deg) {
        int d = normalizeAngle(deg);
        // Reads cosTable, so initTables must have run; cos(120) returns -cosTable[60] =
        // -sinTable[30] = -512.
        if (d >= 0 && d < 90) return cosTable[d];
        else if (d >= 90 && d < 180) return -cosTable[180 - d];
        else if (d >= 180 && d < 270) return -cosTable[d - 180];
        else return cosTable[360 - d];
    }

    // Calculates angle in degrees (0-360) from a point using tangent lookup table
    // Maps point to correct quadrant based on sign of both coordinates
    public static final int atan2(int x, int y) {
        int result;
        if (x != 0) {
            // x comes first, then y. The ratio keeps the 1024 scale, so |y| must stay below 2^21
            // for the shift not to overflow; x = 10, y = 10 gives 1024, and the first tangent
            // entry at or above that is index 45.
            int tanF = Math.abs((y << 10) / x);
            result = 0;
            for (int i = 0; i <= 90; i++) {
                if (tanTable[i] >= tanF) {
                    result = i;
                    break;
                }
            }
            // With y >= 0 and x < 0 the angle is mirrored into the second quadrant; x = -10, y =
            // 10 gives 135.
            if (y >= 0 && x < 0) {
                result = 180 - result;
            }
            if (y < 0 && x < 0) {
                result += 180;
            }
            if (y < 0 && x >= 0) {
                result = 360 - result;
            }
        } else {
            // For x = 0 and y = 0 the result is 270, since only a positive y yields 90.
            result = (y > 0) ? 90 : 270;
        }
        return result;
    }
    // Brings the angle toward the 0-359 range by adding or subtracting 360 once
    public static final int normalizeAngle(int deg) {
        // Only one correction is made, so -90 becomes 270 and 400 becomes 40, but 800 stays 440.
        if (deg >= 360) deg -= 360;
        if (deg < 0) deg += 360;
        return deg;
    }

}
