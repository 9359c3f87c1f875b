#!/bin/sh
# The start: builds the app and runs it in Robolectric (its Android host), taking the user's
# commands from standard input. See README.md.
set -e
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test >&2
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens=java.base/java.io=ALL-UNNAMED \
  -Djdk.net.hosts.file=stubs/host/hosts -Djavax.net.ssl.trustStore=stubs/host/stand-in.jks -Djavax.net.ssl.trustStorePassword=standin \
  -cp "target/test-classes:target/classes:target/aar/monitor/classes.jar:$(cat target/classpath.txt)" host.Session
