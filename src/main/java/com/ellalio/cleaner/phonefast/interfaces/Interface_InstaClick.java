/*
 * Callback taking the tapped item's index in the adapter's list.
 */
package com.ellalio.cleaner.phonefast.interfaces;

public interface Interface_InstaClick {

    void onClick(int pos);
}
