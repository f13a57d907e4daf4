// Stand-in for an outside class: a transport that sends nothing.
package io.sentry.transport

class n
