/*
 * Stand-in for the pattern lock view library (not served by any registry here): a working 3x3
 * pattern view. Cells are 0..8 row by row, each taken once; the pattern is reported on release.
 */
package com.github.ihsg.patternlocker;

import java.util.List;

public interface OnPatternChangeListener {
    void onStart(PatternLockerView view);

    void onChange(PatternLockerView view, List<Integer> hitIndexList);

    void onComplete(PatternLockerView view, List<Integer> hitIndexList);

    void onClear(PatternLockerView view);
}
