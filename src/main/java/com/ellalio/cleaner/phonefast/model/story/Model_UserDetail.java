package com.ellalio.cleaner.phonefast.model.story;

import java.io.Serializable;

/**
 * The "user_detail" object of a full detail reply. None of its keys are read.
 */
public class Model_UserDetail implements Serializable {
}
