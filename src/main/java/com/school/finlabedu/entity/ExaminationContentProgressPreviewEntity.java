/*
 * Mutable record of two int positions and four boolean flags, each with its own getter and setter
 * and all defaulting to 0 or false. The flags are independent: no setter clears another, so
 * isCorrect and isError can both be true unless callers keep them exclusive.
 */
package com.school.finlabedu.entity;

public class ExaminationContentProgressPreviewEntity {
    private int postionParent;
    private int postionItem;
    private boolean isComplete;
    private boolean isSign;
    private boolean isCorrect;
    private boolean isError;


    public int getPostionParent() {
        return postionParent;
    }

    public void setPostionParent(int postionParent) {
        this.postionParent = postionParent;
    }

    public int getPostionItem() {
        return postionItem;
    }

    public void setPostionItem(int postionItem) {
        this.postionItem = postionItem;
    }

    /**
     * The getter and setter names drop the "is" prefix of the field, so setComplete(true) writes
     * isComplete.
     */
    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public void setCorrect(boolean correct) {
        isCorrect = correct;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }
}
