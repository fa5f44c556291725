package com.garvarel.blade;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;

/**
 * Writes the given Stats to the app's private files in the background: execute(stats, context).
 */
public class StatsTask extends AsyncTask<Object, Void, Void> {
	@Override
	protected Void doInBackground(final Object... pParams) {
		try {
			((Stats) pParams[0]).writeObject((Context) pParams[1]);
		} catch (final IOException e) {
			Slog.i("Stats", e.toString());
		}
		return null;
	}
}
