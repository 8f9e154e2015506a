// Stand-in for a transport-runtime internal (com.google.android.datatransport:transport-runtime) that TaskRunner's
// kind 3 calls: the JobService whose finished job TaskRunner reports.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobService;

public abstract class JobInfoSchedulerService extends JobService {
}
