package com.ellalio.cleaner.phonefast.model.story;

/**
 * One video size of a story; like an image size, "url" is its address.
 */
public class Model_VideoVersion extends Model_Candidates {
}
