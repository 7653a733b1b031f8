/*
 * Keeps a list of distinct strings mirrored to a text file, one entry per line. The constructor
 * creates the file if it is missing, load appends the file's lines, add, remove and contains touch
 * only the list, and save writes the list back.
 */
package com.prinono.anticheat;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ReportLoader {

	private File reportFile;
	private ArrayList<String> values;

	public ReportLoader(File reportFile) {
		this.reportFile = reportFile;
		this.values = new ArrayList<String>();
		if (!this.reportFile.exists()) {
			try {
				this.reportFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Appends without clearing, so existing entries stay; lines already present, including repeats
	 * within the file, are skipped.
	 */
	public final void load() {
		try {
			DataInputStream in = new DataInputStream(new FileInputStream(this.reportFile));
			BufferedReader br = new BufferedReader(new InputStreamReader(in));

			String strLine;
			while ((strLine = br.readLine()) != null) {
				if (!this.contains(strLine)) {
					this.values.add(strLine);
				}
			}
			br.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Overwrites the whole file, so an empty list leaves the file empty.
	 */
	public final void save() {
		try {
			FileWriter fw = new FileWriter(this.reportFile);
			BufferedWriter bw = new BufferedWriter(fw);
			for (String line : this.values) {
				bw.write(line);
				bw.newLine();
			}
			bw.close();
			fw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final boolean contains(String check) {
		return values.contains(check);
	}

	public final void add(String add) {
		if (!this.contains(add)) {
			this.values.add(add);
		}
	}

	public final void remove(String remove) {
		this.values.remove(remove);
	}

	/**
	 * Returns the list itself, so changes made through it bypass the duplicate check in add.
	 */
	public final ArrayList<String> getValues() {
		return this.values;
	}
}
