/**
 * A pair of whole-number components, such as a velocity.
 */
final class Vector2 {
    /**
     * Plain mutable fields; whoever holds a Vector2 shares the object.
     */
    int x;
    int y;

    Vector2(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
