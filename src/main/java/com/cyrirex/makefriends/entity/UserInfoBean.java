/*
 * Holds the member's grade and when the membership ends, both as unparsed strings; nothing here
 * checks the date's format.
 */
package com.cyrirex.makefriends.entity;

/**
 * The member's grade and when it ends.
 */
public class UserInfoBean {
    private String grade;
    private String end_date;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }
}
