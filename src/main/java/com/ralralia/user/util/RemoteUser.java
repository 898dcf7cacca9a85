/*
 * Holds the current User per thread: set affects only the calling thread, and get returns null on
 * a thread where set was never called.
 */
package com.ralralia.user.util;

import com.ralralia.user.domain.User;

public class RemoteUser {
    private static final ThreadLocal currentUser = new ThreadLocal();

    public static User get() {
        return (User) currentUser.get();
    }

    public static void set(User user) {
        currentUser.set(user);
    }
}
