/*
 * Callback that receives a position together with a Model_Tray.
 */
package com.ellalio.cleaner.phonefast.interfaces;

import com.ellalio.cleaner.phonefast.model.story.Model_Tray;

public interface Interface_UserList {
    
    void userListClick(int pos, Model_Tray modelTray);
}
