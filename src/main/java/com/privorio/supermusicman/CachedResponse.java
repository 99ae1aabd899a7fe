package com.privorio.supermusicman;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Represent a value stored in the response cache.
 */
public final class CachedResponse {

	/**
	 * No value is assigned here, so this field is null until the caller sets it.
	 */
	public String cacheKey;

	/** The byte content of the response. */
	public byte[] data;

	/** Response headers, empty by default. */
	public Map<String, String> headers = Collections.emptyMap();

	public List<StackMap> items;

	/**
	 * This is stored separately and is not computed from data.length in this class, so the two can
	 * disagree.
	 */
	public long size;

	public long fetchedAt;

	/**
	 * isExpired reads only expiresAt and never this field. isExpired uses a strict less-than
	 * comparison, so an expiresAt equal to the current time does not count as expired.
	 */
	public long softExpiresAt;

	/** Expiry time in milliseconds since the epoch. */
	public long expiresAt;

	/** Whether the expiry time has already passed. */
	public boolean isExpired() { return expiresAt < System.currentTimeMillis(); }
}
