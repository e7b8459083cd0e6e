#!/bin/sh
# Stand-in for the board's restore script: replaces the saved data folder with the copy in the
# SD card folder, and clears the copies folder app_rw2 beside it (PCheck and Recovery read it), so
# the next start keeps the restored files. Usage: restoreScript.sh <backup name>; paths are taken
# from the project root.
# The saved data folder is APP_SAVE_DATA_DEFAULT_PATH of the platform's PC path file
# (./target/opt/app_rw1/ without it); the SD card is the folder ./target/mnt/SD1.
# in board mode (run as /opt/...) the working directory is already the project root
case "$0" in /opt/*) ;; *) cd "$(dirname "$0")/../../../.." || exit 1;; esac
DATA=$(sed -n 's/^APP_SAVE_DATA_DEFAULT_PATH[ 	]*[=:][ 	]*//p' target/classes/res/platform/PcPlatformPath.properties 2>/dev/null | tr -d '\r' | head -n 1)
[ -n "$DATA" ] || DATA=./target/opt/app_rw1/
case "$DATA" in /opt/*) DATA=./target$DATA;; esac
case "$DATA" in *..*) echo "restore: saved data folder $DATA is not under target"; exit 1;; ./target/?*|target/?*) ;; *) echo "restore: saved data folder $DATA is not under target"; exit 1;; esac
NAME=${1:-touchBackup}
case "$NAME" in */*|.|..) echo "restore: bad name $NAME"; exit 1;; esac
SD=./target/mnt/SD1
COPIES=$(dirname "$DATA")/app_rw2

[ -d "$SD/$NAME" ] || { echo "restore: no backup $SD/$NAME"; exit 1; }
rm -rf "$DATA" "$COPIES"
mkdir -p "$DATA" "$COPIES" && cp -R "$SD/$NAME/." "$DATA/" && sync
echo "restore: $SD/$NAME -> $DATA"
