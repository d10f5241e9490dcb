/*
 * Reads two plan files named on the command line, loads them as plans 1 and 2 of an
 * AccessPlanDiffViewer on the event thread, compares them and shows the result in a frame.
 */
package com.sybase.asa.planview;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Example: shows the diff viewer comparing two saved plan files (.saplan).
 * Usage: PlanDiffExample first.saplan second.saplan
 */
public class PlanDiffExample
{
	public static void main(String[] args) throws Exception
	{
		Path[] files = { Paths.get(args[0]), Paths.get(args[1]) };
		// Both files are read in full before any Swing work, decoded with the platform default
		// charset.
		String[] plans = { new String(Files.readAllBytes(files[0])), new String(Files.readAllBytes(files[1])) };
		SwingUtilities.invokeLater(() -> {
			AccessPlanDiffViewer diff = new AccessPlanDiffViewer();
			for (int i = 0; i < 2; i++)
			{
				// A plan that fails to load is only reported, and the comparison still runs.
				if (!diff.setPlan(i + 1, new StringReader(plans[i]), files[i].getFileName().toString()))
				{
					System.err.println("The plan could not be read: " + files[i]);
				}
			}
			diff.comparePlans();
			JFrame frame = new JFrame(files[0].getFileName() + " - " + files[1].getFileName());
			// Closing the frame ends the program.
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.add(diff);
			frame.setSize(1000, 700);
			frame.setVisible(true);
		});
	}
}
