package com.tornevo.core.adapter;

/** A home screen that lists folder courses by filter key (the folder-filter sections). */
public interface FolderFilterListener {
}
