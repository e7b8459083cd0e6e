#!/bin/sh
# Stand-in for the board's script that installs the samsung boot logo: it records the chosen logo
# in target/bootLogo (the program picks its own screen logo from the company name).
# in board mode (run as /opt/...) the working directory is already the project root
case "$0" in /opt/*) ;; *) cd "$(dirname "$0")/../../../.." || exit 1;; esac
echo samsung > target/bootLogo
