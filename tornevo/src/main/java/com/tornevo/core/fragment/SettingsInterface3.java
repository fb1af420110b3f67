package com.tornevo.core.fragment;

/** The settings hook SuperTestFragment keeps for the session (app.download.DownloadSettings). */
public interface SettingsInterface3 {
}
