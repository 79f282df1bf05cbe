/*
 * Eight compass directions, each storing an angle in degrees, plus a lookup that maps an angle in
 * radians to the direction whose sector contains it. Four predicates group the directions by their
 * north, south, east or west component, and one picks out the diagonals.
 */
package word.search.sopa.deletras.game;

public enum Direction {
    EAST(0), NORTH_EAST(315), NORTH(270), NORTH_WEST(225), WEST(180), SOUTH_WEST(135), SOUTH(90),
    SOUTH_EAST(45);

    /**
     * Degrees clockwise from EAST in a y-down frame: EAST 0, SOUTH 90, WEST 180, NORTH 270;
     * fromAngle instead treats positive radians as counter-clockwise, so about +1.57 maps to
     * NORTH.
     */
    private float angle;

    Direction(float angle) {
        this.angle = angle;
    }

    public float getAngle() {
        return angle;
    }

    // angle in radians; each direction covers a 45 degree sector around its axis
    public static Direction fromAngle(float angle) {
        // The bounds are odd multiples of π/8 (22.5°); for example 1.0 lies between 0.3927 and
        // 1.1781, so it gives NORTH_EAST, and -1.5 gives SOUTH.
        if (angle <= 0.3926990032196045 && angle >= -0.3926990032196045) {
            return EAST;
        } else if (angle > 0.3926990032196045 && angle < 1.1780970096588135) {
            return NORTH_EAST;
        } else if (angle >= 1.1780970096588135 && angle <= 1.9634950160980225) {
            return NORTH;
        } else if (angle > 1.9634950160980225 && angle < 2.7488930225372314) {
            return NORTH_WEST;
        } else if (angle >= 2.7488930225372314 || angle <= -2.7488930225372314) {
            return WEST;
        } else if (angle < -1.9634950160980225 && angle > -2.7488930225372314) {
            return SOUTH_WEST;
        } else if (angle <= -1.1780970096588135 && angle >= -1.9634950160980225) {
            return SOUTH;
        } else {
            return SOUTH_EAST;
        }
    }

    public boolean isDiagonal() {
        return this == NORTH_EAST
                || this == SOUTH_EAST
                || this == NORTH_WEST
                || this == SOUTH_WEST;
    }

    /**
     * Each diagonal satisfies two of these four predicates; for example, SOUTH_WEST is both
     * isSouth and isWest.
     */
    public boolean isSouth() {
        return this == SOUTH
                || this == SOUTH_WEST
                || this == SOUTH_EAST;
    }

    public boolean isWest() {
        return this == WEST
                || this == NORTH_WEST
                || this == SOUTH_WEST;
    }

    public boolean isEast() {
        return this == EAST
                || this == NORTH_EAST
                || this == SOUTH_EAST;
    }

    public boolean isNorth() {
        return this == NORTH
                || this == NORTH_WEST
                || this == NORTH_EAST;
    }
}
