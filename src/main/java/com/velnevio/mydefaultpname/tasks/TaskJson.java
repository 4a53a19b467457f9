package com.velnevio.mydefaultpname.tasks;

import java.io.Serializable;

import lombok.Data;

/**
 * Holds JSON data for display.
 */
@Data
public class TaskJson implements Serializable {

    /**
     * The text labels.
     */
    private TaskLabel labels;

    /**
     * The image labels.
     */
    private TaskImage images;

    /**
     * Holds the text labels.
     */
    @Data
    public static class TaskLabel implements Serializable {

        /**
         * The section name.
         */
        private String section;

        /**
         * The leader board name.
         */
        private String leaderBoard;

    }

    /**
     * Container class for image labels.
     */
    @Data
    public static class TaskImage implements Serializable {

        /**
         * Task logo image labels.
         */
        private TaskLogo logo;

    }

    /**
     * Task logo image labels.
     */
    @Data
    public static class TaskLogo implements Serializable {

        /**
         * The image name.
         */
        private String imageName;

    }
}
