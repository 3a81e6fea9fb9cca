package pritaren.implementation.scheduler_stuff;

/**
 * This class implements a two dimensional vector, using standard vector operations.
 */
public class Vector2D {

    /**
     * Mutable only through Set; every arithmetic method returns a new vector and leaves both
     * operands unchanged.
     */
    private float _x;
    private float _y;

    /**
     * Default constructor - creates an empty Vector2D.
     */
    public Vector2D() {
        _y = 0.0f;
        _x = 0.0f;
    }

    /**
     * Constructor that takes x,y value inputs.
     * @param x - float represents x value
     * @param y - float represents y value
     */
    public Vector2D( float x, float y ) {
        _x = x;
        _y = y;
    }

    public float GetX() {
        return _x;
    }

    public float GetY() {
        return _y;
    }

    /**
     * Set takes two floating point numbers and sets those to x and y.
     * @param x - input float
     * @param y - input float
     */
    public void Set( float x, float y ) {
        _x = x;
        _y = y;
    }

    /**
     * DotProduct returns the dotproduct between the calling vector and the given vector.
     * @param vec - incoming Vector2D object
     * @return dotprodut - result of dotproduct
     */
    public float DotProduct( Vector2D vec ) {
        return GetX() * vec.GetX() + vec.GetY() * GetY();
    }

    /* Length returns the size of the vector.
     * @return vecLength - positive value
     */
    public float Length() {
        double x = GetX();
        double y = GetY();
        // Squares are summed in double before the root, then the result is cast back to float.
        return ( float )Math.sqrt(x * x + y * y);
    }

    /**
     * GetNormal returns the normal vector, to the vector.
     * @return Vector2D object that is a normal of the current vector2d.
     */
    public Vector2D GetNormal() {
      // Rotates 90 degrees counterclockwise without normalizing: (2,5) becomes (-5,2), with the
      // same length.
      return new Vector2D(-GetY(), GetX());
    }


    /**
     * GetCrossProduct crosses a vector with another vector and returns the
     * scalar cross product.
     *
     * @param vec
     * @return crp - the cross product value
     */
    public float GetCrossProduct(Vector2D vec) {
      // Positive when vec lies counterclockwise of this vector: (1,0) x (0,1) = 1, and reversing
      // the order gives -1.
      return GetX() * vec.GetY() - vec.GetX() * GetY();
    }

    /**
     * Add two vectors together and return the combined vector.
     *
     * @param vec - second vector to add
     * @return the sum vector
     */
    public Vector2D Add(Vector2D vec) {
      return new Vector2D(vec.GetX() + GetX(), vec.GetY() + GetY());
    }

    /**
     * Subtract the "other" vector from the current vector to get a new vector.
     *
     * @param vec the second vector to subtract
     * @return the difference vector
     */
    public Vector2D Subtract( Vector2D vec ) {
      return new Vector2D(GetX() - vec.GetX(), GetY() - vec.GetY());
    }

    /**
     * Multiply the current vector by a scalar value and return the new vector.
     *
     * @return the scaled vector
     */
    public Vector2D Multiply(float scalar) {
      return new Vector2D(GetX() * scalar, GetY() * scalar);
    }

    /**
     * Divide a current vector by a scalar value.
     * @param scalar
     * @return the divided vector
     */
    public Vector2D Divide(float scalar) {
      // A zero scalar yields infinite or NaN components under float rules; nothing is thrown.
      return new Vector2D(GetX() / scalar, GetY() / scalar);
    }

    /**
     * This checks if a value x is between a range. Same as less and greater than.
     *
     * @param x - the value to check which is in the middle of the range
     * @param a - the low range value
     * @param b - the high range value
     * @return - true if the given float is in the correct range.
     */
    private boolean InRange( float x, float a, float b ) {
        // The bounds are strict, so a difference of exactly epsilon is not in range.
        if (x > a && x < b) {
            return true;
        }
        return false;
    }

    /**
     * This performs the same functionality as the equality operator ==,
     * except it allows you to test to a specific epsilon value. This
     * works around floating point rounding errors.
     *
     */
    private boolean FuzzyEqual(float x, float y, float epsilon) {
        return InRange(x - y, -epsilon, epsilon);
    }

    /**
     * Test for equality of two vectors.
     */
    public boolean equals( Object obj ) {
        Vector2D vec = ( Vector2D )obj;
        // The tolerance is an absolute 1e-6 per axis, so equality is not transitive. Near 600 the
        // gap between adjacent floats is about 6e-5, so there it acts as exact equality.
        if ( FuzzyEqual(vec.GetX(), GetX(), 1e-6f ) && FuzzyEqual(vec.GetY(), GetY(), 1e-6f)) {
            return true;
        }
        return false;
    }
}
