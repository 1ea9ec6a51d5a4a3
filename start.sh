#!/bin/sh
# Starts the stand-in server (stubs/) in run/ with the built plug-in in run/plugins/; console
# actions come on standard input, one a line (see ../shared/host.md).
set -e
cd "$(dirname "$0")"
if [ ! -f target/PartyGames-0.5.jar ] || [ ! -f stubs/target/standin-server-1.15.jar ]; then
	mvn -B -q -f stubs/pom.xml install >&2 && mvn -B -q package -DskipTests >&2
fi
mkdir -p run/plugins
cp target/PartyGames-0.5.jar run/plugins/PartyGames.jar
cd run
exec java -jar ../stubs/target/standin-server-1.15.jar
