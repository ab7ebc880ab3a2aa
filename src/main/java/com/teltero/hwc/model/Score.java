/*
 * Serializable snapshot of a user's scoring: points and rank positions per week, month, quarter
 * and year, level details, total and usable score, an avatar link and a list of score detail
 * entries. Only AvatarLink, QuarterPoint and QuarterlyPosition have setters, so every other value
 * comes from whatever fills the private fields directly.
 */
package com.teltero.hwc.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Score implements Serializable {

    private String AvatarLink;
    private int AnnualPoint;
    private int AnuualPosition;
    private int MonthlyPoint;
    private int MonthlyPosition;
    private int QuarterPoint;
    private int QuarterlyPosition;
    private int WeeklyPoint;
    private int WeeklyPosition;
    private String FullName;
    private int Level;
    private String LevelMessage;
    private String CurrentLevelName;
    private int NextLevel;
    private int RemainingPointsToNextLevel;
    /**
     * Stored as an int, so it holds whole numbers such as 40 and never a fraction.
     */
    private int RemainingPointsPercentage;
    private int TotalScore;
    private int UsableScore;

    public ArrayList<ScoreDetails> getScoreDetails() {
        return ScoreDetails;
    }

    /**
     * ScoreDetails must stay Serializable. Java serialization of a Score also writes every element
     * of this list and fails with NotSerializableException otherwise.
     */
    private ArrayList<ScoreDetails> ScoreDetails;

    public String getAvatarLink() {
        return AvatarLink;
    }

    public int getAnnualPoint() {
        return AnnualPoint;
    }

    public int getAnuualPosition() {
        return AnuualPosition;
    }

    public int getMonthlyPoint() {
        return MonthlyPoint;
    }

    public int getMonthlyPosition() {
        return MonthlyPosition;
    }

    public int getQuarterPoint() {
        return QuarterPoint;
    }

    public int getQuarterlyPosition() {
        return QuarterlyPosition;
    }

    public int getWeeklyPoint() {
        return WeeklyPoint;
    }

    public int getWeeklyPosition() {
        return WeeklyPosition;
    }

    public String getFullName() {
        return FullName;
    }

    public int getLevel() {
        return Level;
    }

    public String getLevelMessage() {
        return LevelMessage;
    }

    public String getCurrentLevelName() {
        return CurrentLevelName;
    }

    public int getNextLevel() {
        return NextLevel;
    }

    public int getRemainingPointsToNextLevel() {
        return RemainingPointsToNextLevel;
    }

    public int getRemainingPointsPercentage() {
        return RemainingPointsPercentage;
    }

    public int getTotalScore() {
        return TotalScore;
    }

    public int getUsableScore() {
        return UsableScore;
    }

    public void setAvatarLink(String avatarLink) {
        AvatarLink = avatarLink;
    }

    public void setQuarterPoint(int quarterPoint) {
        QuarterPoint = quarterPoint;
    }

    public void setQuarterlyPosition(int quarterlyPosition) {
        QuarterlyPosition = quarterlyPosition;
    }

}
