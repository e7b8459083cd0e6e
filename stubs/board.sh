#!/bin/sh
# Board mode: builds the jar and runs the program with its board branches (-Dtouch.board=true) on the
# stand-ins, from the project root, in a private mount namespace where target/opt is /opt and
# target/mnt is /mnt, so the board's paths stay inside the project. Needs root (unshare -m).
# Usage: stubs/board.sh [touchApp arguments]; without a display: xvfb-run -a stubs/board.sh ...
cd "$(dirname "$0")/.." || exit 1
mvn -B -q package -DskipTests || exit 1
mkdir -p target/mnt
exec unshare -m sh -c 'mount --bind target/opt /opt && mount --bind target/mnt /mnt &&
	exec java -Dtouch.board=true -Djava.library.path=target/native -cp target/touch-*.jar com.samsung.touch.touchApp "$@"' board.sh "$@"
