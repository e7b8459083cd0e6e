#!/bin/sh
# Stand-in for the board's initialization script: clears the saved data folder, which is
# APP_SAVE_DATA_DEFAULT_PATH of the platform's PC path file (./target/opt/app_rw1/ without it),
# and the copies folder app_rw2 beside it (PCheck and Recovery read it).
# Run from anywhere; paths are taken from the project root.
# in board mode (run as /opt/...) the working directory is already the project root
case "$0" in /opt/*) ;; *) cd "$(dirname "$0")/../../../.." || exit 1;; esac
DATA=$(sed -n 's/^APP_SAVE_DATA_DEFAULT_PATH[ 	]*[=:][ 	]*//p' target/classes/res/platform/PcPlatformPath.properties 2>/dev/null | tr -d '\r' | head -n 1)
[ -n "$DATA" ] || DATA=./target/opt/app_rw1/
case "$DATA" in /opt/*) DATA=./target$DATA;; esac
case "$DATA" in *..*) echo "init: saved data folder $DATA is not under target"; exit 1;; ./target/?*|target/?*) ;; *) echo "init: saved data folder $DATA is not under target"; exit 1;; esac
COPIES=$(dirname "$DATA")/app_rw2

rm -rf "$DATA" "$COPIES"
mkdir -p "$DATA" "$COPIES" && sync
echo "init: $DATA and $COPIES cleared"
