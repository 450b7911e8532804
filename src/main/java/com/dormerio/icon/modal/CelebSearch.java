package com.dormerio.icon.modal;

/**
 * A celebrity as listed by ActressAdapter: name and job.
 */
public class CelebSearch {
    private String name;
    private String job;

    public CelebSearch(String name, String job) {
        this.name = name;
        this.job = job;
    }

    public String getName() {
        return name;
    }

    public String getJob() {
        return job;
    }
}
