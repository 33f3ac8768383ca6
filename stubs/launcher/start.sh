#!/bin/bash
# The start command: builds, then starts the replacement server and the app's launcher activity
# under Robolectric (StartApp). Type steps at the prompt, or pass them: start.sh "wait 2000;click tvAccountLogin"
set -euo pipefail
cd "$(dirname "$0")/../.."
mvn -q -B -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test
props=(-Drobolectric.usePreinstrumentedJars=false -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote)
[ $# -gt 0 ] && props+=("-Dsteps=$1")
exec java "${props[@]}" -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" org.junit.runner.JUnitCore launcher.StartApp
