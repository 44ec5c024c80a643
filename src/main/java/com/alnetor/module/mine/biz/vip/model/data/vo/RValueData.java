/*
 * Holds the grade list and current grade from a value response and finds the current grade's index
 * in that list by matching grade values. When a match is found, that list entry is replaced in
 * place with the current grade object.
 */
package com.alnetor.module.mine.biz.vip.model.data.vo;

import com.alnetor.module.mine.biz.vip.model.data.bo.RValueResponse;

import java.util.List;

public class RValueData {

    private RValueResponse.RValueGrade currentRValueGrade;
    private List<RValueResponse.RValueGrade> gradeList;
    /**
     * Index of the current grade in gradeList, or -1 when no grade value matched.
     */
    private int curPos = -1;
    /**
     * With no grade in gradeList matching the current grade's value, curPos stays -1 and the list
     * is left as it came.
     */
    public RValueData(RValueResponse rValueReponse) {
        gradeList = rValueReponse.getGradeList();
        currentRValueGrade = rValueReponse.getCurrentGrade();
        // The loop stops at the first match, so with duplicate grade values the earliest index
        // wins.
        for (int i = 0; i < gradeList.size(); i++) {
            if (gradeList.get(i).getGradeValue() == currentRValueGrade.getGradeValue()) {
                curPos = i;
                break;
            }
        }
        if (curPos >= 0) {
            // Inserting at curPos and then removing curPos + 1 swaps the matched entry for the
            // current grade: [a, b, c] matched at 1 becomes [a, cur, b, c], then [a, cur, c].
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
