package com.brarevio.chat.cache;

/**
 * A chat user kept in the local cache (table "people" of notice.db): id, display name, portrait
 * URL, when it was cached and its order of insertion.
 */
public class CachedUserInfo {
    public String userId;
    public String name;
    public String portraitUri;
    public long cachedAt;
    public int sortKey;
}
