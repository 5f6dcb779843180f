#!/usr/bin/env bash
# Starts the stand-in server of stubs/ in server/, with the built CakeSMP jar in server/plugins/.
# Console lines are read from standard input (see README.md); "stop" ends the server.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p server/plugins
cp target/CakeSMP-*.jar server/plugins/
mvn -B -q -f stubs/pom.xml org.apache.maven.plugins:maven-dependency-plugin:3.8.1:build-classpath -Dmdep.outputFile=target/classpath.txt
cd server
exec java -cp "../stubs/target/classes:$(cat ../stubs/target/classpath.txt)" standin.Console
