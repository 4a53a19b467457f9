package com.velnevio.mydefaultpname.tasks;

import com.velnevio.mydefaultpname.delimited.DelimitedText;

/**
 * Error text from a task, held as DelimitedText, with no behavior of its own.
 */
public final class TaskException extends DelimitedText {

    /** Creates a TaskException object from the text passed in. */
    public TaskException(String mes) {
        super(mes);
    }
}
