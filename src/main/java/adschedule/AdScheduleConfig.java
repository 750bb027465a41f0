package adschedule;

/**
 * Taken by the IMA bridge, which reads the schedule from the page instead.
 */
public class AdScheduleConfig {
}
