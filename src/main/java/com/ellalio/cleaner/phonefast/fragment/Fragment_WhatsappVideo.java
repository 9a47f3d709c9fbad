package com.ellalio.cleaner.phonefast.fragment;

import java.util.Comparator;

import app.fragment.actions.WhatsappVideoNewestFirst;

/**
 * The video statuses in WhatsApp's status folder as a two-column grid, newest first.
 */
public class Fragment_WhatsappVideo extends Fragment_WhatsappImage {

    @Override
    public Comparator comparator() {
        return WhatsappVideoNewestFirst.instance;
    }

    @Override
    public boolean isStatus(String name) {
        return name.endsWith(".mp4");
    }
}
