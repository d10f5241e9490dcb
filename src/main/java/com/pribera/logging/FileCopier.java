package com.pribera.logging;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.SwingWorker;

/**
 * Copies a file in the background, reporting progress from 0 to 100. Its result is the
 * IOException that stopped the copy, or null when the copy succeeded; a cancelled copy leaves no
 * target file.
 */
class FileCopier extends SwingWorker<IOException, Void>
{
	private final File _source;
	private final File _target;

	FileCopier(File source, File target)
	{
		_source = source;
		_target = target;
	}

	@Override
	protected IOException doInBackground()
	{
		long length = _source.length();
		long copied = 0;
		byte[] buffer = new byte[65536];
		try (InputStream in = new FileInputStream(_source); OutputStream out = new FileOutputStream(_target))
		{
			int n;
			// read() returns -1 at the end of the file and never 0 for a non-empty buffer, so the
			// loop ends only at the end of the file or on an exception.
			while ((n = in.read(buffer)) > 0)
			{
				// Cancellation is seen once per 64 KB block; the partial target is deleted below,
				// after the streams are closed.
				if (isCancelled())
					break;
				out.write(buffer, 0, n);
				copied += n;
				// A zero length reports 100 instead of dividing by zero; min caps a file that grew
				// during the copy. Example: 3 MB of 4 MB copied gives 75.
				setProgress(length == 0 ? 100 : (int)Math.min(100, copied * 100 / length));
			}
		}
		catch (IOException ex)
		{
			// A failed copy leaves no partial target.
			_target.delete();
			return ex;
		}
		if (isCancelled())
			_target.delete();
		return null;
	}
}
