package com.tornevo.core.model

/**
 * The data object of an OfflineTest response (the app reads none of its fields).
 */
class UserData
