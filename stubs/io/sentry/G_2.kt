// Stand-in for an outside class: the scopes that captured envelopes go through.
package io.sentry

class G_2
