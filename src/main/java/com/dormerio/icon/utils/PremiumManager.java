/*
 * Holds in-memory premium state, made up of two access flags and a trial count, behind a static
 * instance. getInstance builds that instance on the first call. On later calls it overwrites both
 * flags with the arguments, so the most recent caller's values win. The trial count changes only
 * through setTrials, and none of this state is saved.
 */
package com.dormerio.icon.utils;

public class PremiumManager {

    public static PremiumManager instance;

    private boolean openAll;

    private boolean hasSubs;

    private int trials;

    public static PremiumManager getInstance(boolean openAll, boolean hasSubs){
        if( instance == null){
            instance = new PremiumManager(openAll, hasSubs);
        }
        else {
            instance.setHasSubs(hasSubs);
            instance.setOpenAll(openAll);
        }

        return instance;
    }

    public PremiumManager(){}

    public PremiumManager(boolean openAll, boolean hasSubs){
        this.openAll = openAll;
        this.hasSubs = hasSubs;
        this.trials = trials;
    }

    public int getTrials() {
        return trials;
    }

    public void setTrials(int trials) {
        this.trials = trials;
    }

    public boolean isOpenAll() {
        return openAll;
    }

    public void setOpenAll(boolean openAll) {
        this.openAll = openAll;
    }

    public boolean isHasSubs() {
        return hasSubs;
    }

    public void setHasSubs(boolean hasSubs) {
        this.hasSubs = hasSubs;
    }
}
