package com.allario.photoeditor.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Titles and visibility of the editor's filters, one entry per filter in the filter tool's order.
 */
public final class FilterSettings {
    private final List<FilterSetting> entries;

    public FilterSettings(List<FilterSetting> entries) {
        this.entries = entries != null ? new ArrayList<>(entries) : null;
    }

    public List<FilterSetting> getEntries() {
        return entries;
    }
}
