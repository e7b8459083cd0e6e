#!/bin/sh
# Stand-in for the board's backup script: copies the saved data folder to the SD card folder.
# Usage: backupScript.sh <backup name>, run from anywhere; paths are taken from the project root.
# The saved data folder is APP_SAVE_DATA_DEFAULT_PATH of the platform's PC path file
# (./target/opt/app_rw1/ without it); the SD card is the folder ./target/mnt/SD1.
# in board mode (run as /opt/...) the working directory is already the project root
case "$0" in /opt/*) ;; *) cd "$(dirname "$0")/../../../.." || exit 1;; esac
DATA=$(sed -n 's/^APP_SAVE_DATA_DEFAULT_PATH[ 	]*[=:][ 	]*//p' target/classes/res/platform/PcPlatformPath.properties 2>/dev/null | tr -d '\r' | head -n 1)
[ -n "$DATA" ] || DATA=./target/opt/app_rw1/
case "$DATA" in /opt/*) DATA=./target$DATA;; esac
case "$DATA" in *..*) echo "backup: saved data folder $DATA is not under target"; exit 1;; ./target/?*|target/?*) ;; *) echo "backup: saved data folder $DATA is not under target"; exit 1;; esac
NAME=${1:-touchBackup}
case "$NAME" in */*|.|..) echo "backup: bad name $NAME"; exit 1;; esac
SD=./target/mnt/SD1

[ -d "$SD" ] || { echo "backup: no SD card ($SD)"; exit 1; }
mkdir -p "$DATA" || exit 1
rm -rf "$SD/$NAME"
mkdir -p "$SD/$NAME" && cp -R "$DATA/." "$SD/$NAME/" && sync
echo "backup: $DATA -> $SD/$NAME"
