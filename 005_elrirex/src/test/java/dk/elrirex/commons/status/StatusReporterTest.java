/*
 * Checks that StatusReporter forwards status, data and charts to the StatusService under its
 * module id, mapping log levels to status codes. Also checks that ModuleStatus commits the worst
 * status for each source. A config-update message stays in the combined message and status until a
 * config update is itself committed.
 */
package dk.elrirex.commons.status;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.google.gson.JsonPrimitive;

import dk.elrirex.api.StatusService;
import dk.elrirex.api.StatusService.StatusCode;
import dk.elrirex.api.StatusService.StatusSource;
import dk.elrirex.commons.cloud.web.graphs.Charts;
import dk.elrirex.commons.systemconfig.SystemConfig;

import java.time.ZonedDateTime;

import org.junit.jupiter.api.Test;

class StatusReporterTest {

	@Test
	void forwardsAModulesStatusToTheStatusService() {
		StatusService service = mock(StatusService.class);
		StatusReporter reporter = new StatusReporter();
		reporter.setModuleId("7");
		reporter.setStatusService(service);

		// Error maps to CRITICAL, warning to WARNING and info to OK. With an exception, the
		// message gains the exception's message plus its toString in brackets.
		reporter.report(StatusSource.ACTIVATE, StatusReporter.LOG_ERROR, "Error activating module", new IllegalStateException("boom"));
		reporter.report(StatusSource.CONFIG_UPDATED, StatusReporter.LOG_WARNING, "Check config", null);
		reporter.report(StatusSource.TERMINATE, StatusReporter.LOG_INFO, "Stopped", null);
		JsonPrimitive flow = new JsonPrimitive(3);
		reporter.report("flow", flow);
		Charts charts = new Charts();
		reporter.reportAndCommit(charts);

		verify(service).addStatus("7", StatusSource.ACTIVATE, StatusCode.CRITICAL,
				"Error activating module: boom (java.lang.IllegalStateException: boom)");
		verify(service).addStatus("7", StatusSource.CONFIG_UPDATED, StatusCode.WARNING, "Check config");
		verify(service).addStatus("7", StatusSource.TERMINATE, StatusCode.OK, "Stopped");
		verify(service).addData("7", "flow", flow);
		verify(service).addCharts("7", charts);
	}

	@Test
	void commitsTheWorstStatusPerSourceAndHoldsConfigUpdatesUntilAGoodActivation() {
		// ModuleStatus takes its times from SystemConfig, which returns the fixed test time only
		// while the test property is true. Both are reset in the finally block.
		System.setProperty("test", "true");
		SystemConfig.setTestTime(ZonedDateTime.parse("2024-01-02T03:04:05Z"));
		try {
			ModuleStatus status = new ModuleStatus();
			status.addStatus(StatusSource.CONFIG_UPDATED, StatusCode.WARNING, "old value");
			status.addStatus(StatusSource.ACTIVATE, StatusCode.OK, "run");
			status.addStatus(StatusSource.ACTIVATE, StatusCode.CRITICAL, "failed");
			// Committing ACTIVATE joins that source's messages with semicolons and takes the worst
			// code, CRITICAL, as 2. The activation count becomes 1, and the time is shown as epoch
			// milliseconds followed by a readable form.
			status.commitStatus(StatusSource.ACTIVATE);
			assertThat(status).extracting(ModuleStatus::getActivationStatus, ModuleStatus::getMessage, ModuleStatus::getActivations,
					ModuleStatus::getActivatedAt).containsExactly("2", "ACTIVATE: run; failed", "1", "1704164645000[2024-01-02 03:04:05 UTC]");

			// A second, good activation lowers the status to 1, which is the pending config
			// warning, and the message shows both sources. The count reaches 2.
			status.addStatus(StatusSource.ACTIVATE, StatusCode.OK, "run");
			status.commitStatus(StatusSource.ACTIVATE);
			assertThat(status).extracting(ModuleStatus::getActivationStatus, ModuleStatus::getMessage, ModuleStatus::getActivations)
					.containsExactly("1", "ACTIVATE: run CONFIG_UPDATED: old value", "2");

			// Committing CONFIG_UPDATED clears its warning, leaving 0 and only the activation
			// message. It also sets a non-empty config update time equal to the update time.
			status.commitStatus(StatusSource.CONFIG_UPDATED);
			assertThat(status).extracting(ModuleStatus::getActivationStatus, ModuleStatus::getMessage).containsExactly("0", "ACTIVATE: run");
			assertThat(status.getConfigUpdatedAt()).isEqualTo(status.getUpdatedAt()).isNotEmpty();
		} finally {
			System.clearProperty("test");
			SystemConfig.resetTestTime();
		}
	}
}
