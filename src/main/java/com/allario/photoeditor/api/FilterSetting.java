/*
 * Holds a filter title and a visibility flag, both fixed at construction.
 */
package com.allario.photoeditor.api;

import unnamed.Logger4;

public final class FilterSetting {
    private final String title;
    private final boolean visible;

    public FilterSetting(String title, boolean visible) {
        // Only visible filters need a title, so a hidden one may keep a null or blank title; if
        // Logger4.fail returns, the title is stored as given.
        if (visible && (title == null || title.trim().isEmpty())) {
            Logger4.fail("The title must not be null or empty for visible filters.");
        }
        this.title = title;
        this.visible = visible;
    }

    public String getTitle() { return title; }
    public boolean isVisible() { return visible; }

}
