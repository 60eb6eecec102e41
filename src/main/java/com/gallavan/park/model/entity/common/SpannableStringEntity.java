package com.gallavan.park.model.entity.common;

/**
 * A coloured span of a text: characters from start (inclusive) to end (exclusive) in a colour resource.
 */
public class SpannableStringEntity {

    private int startPosition;
    private int endPosition;
    private int colorId;

    /**
     * End is exclusive: start 2, end 5 colours characters 2, 3 and 4. colorId is a colour resource
     * ID, not a colour value.
     */
    public SpannableStringEntity(int startPosition, int endPosition, int colorId) {
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.colorId = colorId;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getEndPosition() {
        return endPosition;
    }

    public int getColorId() {
        return colorId;
    }
}
