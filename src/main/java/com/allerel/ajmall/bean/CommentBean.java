/*
 * Holds one comment: a score kept as a string, the comment text, the selected option strings, and
 * two separate lists of big and small picture URLs.
 */
package com.allerel.ajmall.bean;

import java.util.List;

public class CommentBean {

    /**
     * score is text, so "4.5" and "5" are both stored as given with no range check.
     */
    private String score;
    private String comment;
    private List<String> selectOptions;
    /**
     * bigPicUrls and smallPicUrls are independent lists. Nothing here keeps them the same length
     * or pairs index 0 of one with index 0 of the other.
     */
    private List<String> bigPicUrls;
    private List<String> smallPicUrls;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<String> getSelectOptions() {
        return selectOptions;
    }

    public void setSelectOptions(List<String> selectOptions) {
        this.selectOptions = selectOptions;
    }

    public List<String> getBigPicUrls() {
        return bigPicUrls;
    }

    public void setBigPicUrls(List<String> bigPicUrls) {
        this.bigPicUrls = bigPicUrls;
    }

    public List<String> getSmallPicUrls() {
        return smallPicUrls;
    }

    public void setSmallPicUrls(List<String> smallPicUrls) {
        this.smallPicUrls = smallPicUrls;
    }
}
