package com.cyrirex.makefriends.entity;

/**
 * The member grade: 1 ordinary, 2 gold, 3 diamond.
 */
public class GradleBean {
    private String grade;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
