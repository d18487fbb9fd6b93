package com.google.firebase.installations;

/**
 * Stand-in for Firebase Installations' InstallationTokenResult (not served here): only named, in
 * app.auth.InstallationsApi, which nothing implements or calls.
 */
public abstract class InstallationTokenResult {
}
