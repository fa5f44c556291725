package com.garvarel.blade;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

/**
 * Level progress of one chapter, kept in the app's private files under file name + extra.
 */
public class Stats implements Serializable {
	private static final long serialVersionUID = 1L;

	private String mFile;
	public String mFileExtra;
	private int mMaxLevel = 0;
	private final HashMap<Integer, LevelStats> mLevels = new HashMap<Integer, LevelStats>();

	private static class LevelStats implements Serializable {
		private static final long serialVersionUID = 1L;
		int mAttempts;
		long mTime;
		final HashMap<Integer, Boolean> mWayPoints = new HashMap<Integer, Boolean>();
	}

	public Stats(final Context pContext, final String pFile, final String pFileExtra) {
		this.setFile(pFile, pFileExtra);
	}

	public void setFile(final String pFile, final String pFileExtra) {
		this.mFile = pFile;
		this.mFileExtra = pFileExtra;
	}

	/**
	 * The Stats saved under this file and extra, or null when there is none to read.
	 */
	public Stats readObject(final Context pContext) {
		try (ObjectInputStream in = new ObjectInputStream(pContext.openFileInput(this.mFile + this.mFileExtra))) {
			return (Stats) in.readObject();
		} catch (final IOException | ClassNotFoundException e) {
			Slog.i("Stats", e.toString());
			return null;
		}
	}

	public void writeObject(final Context pContext) throws IOException {
		try (ObjectOutputStream out = new ObjectOutputStream(pContext.openFileOutput(this.mFile + this.mFileExtra, Context.MODE_PRIVATE))) {
			synchronized (this) {
				out.writeObject(this);
			}
		}
	}

	/**
	 * Keeps the higher level; true when the given one is a new maximum.
	 */
	public synchronized boolean setMaxLevel(final int pLevel) {
		if (pLevel > this.mMaxLevel) {
			this.mMaxLevel = pLevel;
			return true;
		}
		return false;
	}

	public int getMaxLevel() {
		return this.mMaxLevel;
	}

	public synchronized void saveLevel(final int pLevel, final int pAttempts, final long pTime, final HashMap<Integer, Boolean> pWayPoints) {
		final LevelStats level = new LevelStats();
		level.mAttempts = pAttempts;
		level.mTime = pTime;
		level.mWayPoints.putAll(pWayPoints);
		this.mLevels.put(pLevel, level);
	}

	/**
	 * Fills the given map with the level's saved waypoints.
	 */
	public synchronized void getLevel(final int pLevel, final HashMap<Integer, Boolean> pWayPoints) {
		final LevelStats level = this.mLevels.get(pLevel);
		if (level != null) {
			pWayPoints.putAll(level.mWayPoints);
		}
	}
}
