/*
 * Checks that a report list written to a file reads back in the order names were added, with the
 * repeated name kept once and a second load adding nothing.
 */
package com.prinono.anticheat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReportLoaderTest {
	@TempDir
	File folder;

	@Test
	void keepsItsLinesAcrossSaveAndLoadWithoutDuplicates() {
		File file = new File(folder, "reports.txt");
		ReportLoader reports = new ReportLoader(file);
		reports.add("Steve");
		reports.add("Alex");
		reports.add("Steve");
		reports.save();
		ReportLoader loaded = new ReportLoader(file);
		loaded.load();
		// A second load must leave the list unchanged.
		loaded.load();
		assertEquals(Arrays.asList("Steve", "Alex"), loaded.getValues());
	}
}
