/*
 * Points TomcatServer at a generated Ant build file whose start and stop targets only touch marker
 * files, so each call is checked by a file appearing. Reload must run stop and then start. A stop
 * target that fails makes stop and reload return false without start running, and an unknown
 * target name also returns false.
 */
package com.ralralia.core.util;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TomcatServerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** build file whose start/stop targets leave a marker file (@ = its folder: surefire's basedir property wins over the build file's) */
	private TomcatServer server(String name, String stopTask) throws Exception {
		File build = FileOperatorTest.write(new File(tmp.getRoot(), name + "/build.xml"),
				("<project name='tomcat'>"
				+ "<target name='start'><touch file='@started'/></target>"
				+ "<target name='stop'>" + stopTask + "</target></project>").replace("@", tmp.getRoot() + "/" + name + "/"));
		return new TomcatServer(build.getPath());
	}

	@Test
	public void startStopAndReloadRunTheAntTargets() throws Exception {
		File dir = new File(tmp.getRoot(), "ok");
		TomcatServer ok = server("ok", "<touch file='@stopped'/>");
		assertTrue(ok.start());
		// Deleting the marker both proves it was created and clears it, so reload's own effect can
		// be seen afterwards.
		assertTrue(new File(dir, "started").delete());
		assertTrue(ok.stop());
		assertTrue(new File(dir, "stopped").delete());
		assertTrue(ok.reload());
		assertTrue(new File(dir, "stopped").exists() && new File(dir, "started").exists());
		assertFalse(ok.ant("missing"));

		TomcatServer failing = server("failing", "<fail message='not running'/>");
		assertFalse(failing.stop());
		assertFalse(failing.reload());
		// No started marker shows reload gave up after the failing stop.
		assertFalse(new File(tmp.getRoot(), "failing/started").exists());
	}
}
