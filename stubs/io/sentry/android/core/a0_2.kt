// Stand-in for an outside Runnable: it runs the task it is given.
package io.sentry.android.core

class a0_2(task: Runnable) : Runnable by task
