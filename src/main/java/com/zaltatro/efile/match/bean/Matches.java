/*
 * A read-only match record: two scores, a status and the current minute, exposed through getters
 * and with no setters or value-taking constructor.
 */
package com.zaltatro.efile.match.bean;

/** 比赛；score1 为 -1 表示还没有比分，status 0..4 */
public class Matches {
    private int score1;
    private int score2;
    private int status;
    private int current_minute;

    public int getScore1() { return score1; }
    public int getScore2() { return score2; }
    public int getStatus() { return status; }
    public int getCurrent_minute() { return current_minute; }
}
