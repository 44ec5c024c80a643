/*
 * Prepares grade data from an RValueResponse. It finds the first entry in the grade list whose
 * grade value equals the current grade's value, replaces that entry with the current grade object,
 * and records its index in curPos.
 */
package com.welreria.mine.bean.vo;

import com.welreria.mine.bean.bo.RValueResponse;

import java.util.List;

public class RValueData {

    /**
     * Stays -1 when no entry matches, and getCurPos then returns -1.
     */
    private int curPos = -1;
    private List<RValueResponse.RValueGrade> gradeList;
    private RValueResponse.RValueGrade currentRValueGrade;

    public RValueData(RValueResponse response) {
        this.gradeList = response.getGradeList();
        this.currentRValueGrade = response.getCurrentGrade();
        for (int i = 0; i < gradeList.size(); i++) {
            if(gradeList.get(i).getGradeValue() == currentRValueGrade.getGradeValue()) {
                curPos = i;
                break;
            }
        }
        // Replace the matching grade entry with the current grade
        if (curPos >= 0) {
            // Insert, then remove the shifted old entry. For example, with [A,B,C] and curPos 1,
            // adding X gives [A,X,B,C], and removing index 2 leaves [A,X,C]. This edits the
            // response's own list, so that list must accept add and remove.
            gradeList.add(curPos, currentRValueGrade);
            gradeList.remove(curPos + 1);
        }
    }

    public RValueResponse.RValueGrade getCurrentRValueGrade() {
        return currentRValueGrade;
    }

    public List<RValueResponse.RValueGrade> getGradeList() {
        return gradeList;
    }

    public int getCurPos() {
        return curPos;
    }
}
